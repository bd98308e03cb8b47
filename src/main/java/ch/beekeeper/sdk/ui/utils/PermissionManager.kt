/*
 * Requests Android runtime permissions through an activity-result launcher and reports each
 * outcome as a PermissionStatus to the single callback given at construction. The request methods
 * launch the system prompt, and its answer comes back through onPermissionsResponse. The handle
 * methods read the current state through checkPermission and never prompt. Both paths share a
 * private SharedPreferences file named after the package, where a true flag for a permission
 * records an earlier denial that came with no rationale. That flag is what turns a later denial
 * into PermanentlyDenied.
 */
package ch.beekeeper.sdk.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * PermissionManager must be initialized during the initialization phase of the activity or fragment
 */
class PermissionManager private constructor(private val onPermissionResult: (PermissionStatus)-> Unit) {

  /**
   * Both public constructors assign this launcher, so every request method launches through it,
   * and its results arrive in onPermissionsResponse.
   */
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

  constructor(
    fragment: Fragment,
    onPermissionResult: (PermissionStatus)-> Unit = {},
  ) : this(onPermissionResult) {
    requestPermissionLauncher = fragment.registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions(),
      ActivityResultCallback { permissions ->
        onPermissionsResponse(fragment.requireActivity(), permissions)
      }
    )
  }

  constructor(
    activity: AppCompatActivity,
    onPermissionResult: (PermissionStatus)-> Unit = {},
  ) : this(onPermissionResult) {
    requestPermissionLauncher = activity.registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions(),
      ActivityResultCallback { permissions ->
        onPermissionsResponse(activity, permissions)
      }
    )
  }

  /**
   * Each entry in the result map triggers one callback, so a request for several permissions
   * reports several statuses. A grant, or a denial for which a rationale should still be shown,
   * clears the flag. A denial with no rationale reports Denied the first time and sets the flag.
   * Any later such denial reports PermanentlyDenied, so denying CAMERA twice without a rationale
   * yields Denied and then PermanentlyDenied.
   */
  private fun onPermissionsResponse(activity: Activity, permissions: Map<String, Boolean>) {
    val sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
    permissions.forEach { (permission, isGranted) ->
      if (isGranted) {
        sharedPreferences.edit().remove(permission).apply()
        onPermissionResult(PermissionStatus.Granted(permission))
      } else {
        if (shouldShowRequestPermissionRationale(activity, permission)) {
          sharedPreferences.edit().remove(permission).apply()
          onPermissionResult(PermissionStatus.Denied)
        } else {
          if (sharedPreferences.getBoolean(permission, false)) {
            onPermissionResult(PermissionStatus.PermanentlyDenied(permission))
          } else {
            onPermissionResult(PermissionStatus.Denied)
          }
          // The flag is written only after it has been read, so the first denial without a
          // rationale still reports Denied rather than PermanentlyDenied.
          sharedPreferences.edit().putBoolean(permission, true).apply()
        }
      }
    }
  }

  /**
   * Reports state without prompting. A grant clears the stored flag and reports Granted. Otherwise
   * the flag, which only onPermissionsResponse sets, separates PermanentlyDenied from Pending,
   * which means not yet decided.
   */
  private fun checkPermission(
    activity: Activity,
    permission: String,
  ) {
    val sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
    if (ContextCompat.checkSelfPermission(activity, permission) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      sharedPreferences.edit().remove(permission).apply()
      onPermissionResult(PermissionStatus.Granted(permission))
    } else {
      if (sharedPreferences.getBoolean(permission, false)) {
        onPermissionResult(PermissionStatus.PermanentlyDenied(permission))
      } else {
        onPermissionResult(PermissionStatus.Pending(permission))
      }
    }
  }

  /**
   * Microphone, storage and camera get dedicated strings. Any other permission uses generic
   * strings formatted with the text after its last dot, so "android.permission.READ_CONTACTS"
   * gives "READ_CONTACTS". Every config carries APP_SETTINGS_DIALOG_ID, so the dialog's buttons
   * can be matched to it.
   */
  fun getGrantPermissionAlertDialogConfig(
    permission: String,
  ): AlertDialogConfig {
    val permissionName = permission.split(".").last()
    val title = when (permission) {
      Manifest.permission.RECORD_AUDIO -> StringResLocalizable(R.string.dialog_grant_microphone_permission_title)
      Manifest.permission.WRITE_EXTERNAL_STORAGE -> StringResLocalizable(R.string.dialog_grant_storage_permission_title)
      Manifest.permission.CAMERA -> StringResLocalizable(R.string.dialog_grant_camera_permission_title)
      else -> StringResLocalizable(R.string.dialog_grant_permission_title, permissionName)
    }
    val message = when (permission) {
      Manifest.permission.RECORD_AUDIO -> StringResLocalizable(R.string.dialog_grant_microphone_permission_message)
      Manifest.permission.WRITE_EXTERNAL_STORAGE -> StringResLocalizable(R.string.dialog_grant_storage_permission_message)
      Manifest.permission.CAMERA -> StringResLocalizable(R.string.dialog_grant_camera_permission_message)
      else -> StringResLocalizable(R.string.dialog_grant_permission_message, permissionName)
    }
    return AlertDialogConfig(
      dialogId = APP_SETTINGS_DIALOG_ID,
      message = message,
      positiveButtonLabel = StringResLocalizable(R.string.dialog_grant_permission_button),
      negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
      title = title,
    )
  }

  fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)


  fun requestCameraPermission() {
    requestPermissionLauncher.launch(
      arrayOf(
        Manifest.permission.CAMERA,
      )
    )
  }

  @Suppress("unused")
  fun handleCameraPermission(activity: Activity) {
    checkPermission(activity, Manifest.permission.CAMERA)
  }

  @Suppress("unused")
  fun handleCameraPermission(fragment: Fragment) {
    // requireActivity throws if the fragment is not attached to an activity.
    val activity = fragment.requireActivity()
    handleCameraPermission(activity)
  }

  fun requestMicrophonePermission() {
    requestPermissionLauncher.launch(
      arrayOf(
        Manifest.permission.RECORD_AUDIO,
      )
    )
  }

  fun handleMicrophonePermission(fragment: Fragment) {
    val activity = fragment.requireActivity()
    checkPermission(activity, Manifest.permission.RECORD_AUDIO)
  }

  fun requestWriteExternalStoragePermission() {
    requestPermissionLauncher.launch(
      arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
      )
    )
  }

  fun handleWriteExternalStoragePermission(activity: Activity) {
    checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

  fun requestNotificationPermission() {
    requestPermissionLauncher.launch(
      arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
      )
    )
  }

  /**
   * From API 29 on, both permissions are requested together, so the callback can receive two
   * statuses for this one call.
   */
  fun requestMediaAccessPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      requestPermissionLauncher.launch(
        arrayOf(
          Manifest.permission.ACCESS_MEDIA_LOCATION,
          Manifest.permission.READ_EXTERNAL_STORAGE,
        )
      )
    } else {
      requestPermissionLauncher.launch(
        arrayOf(
          Manifest.permission.READ_EXTERNAL_STORAGE,
        )
      )
    }
  }

  /**
   * From API 29 on, only ACCESS_MEDIA_LOCATION is checked here, even though the matching request
   * also asks for READ_EXTERNAL_STORAGE.
   */
  fun handleMediaAccessPermission(fragment: Fragment) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      checkPermission(fragment.requireActivity(), Manifest.permission.ACCESS_MEDIA_LOCATION)
    } else {
      checkPermission(fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
    }
  }

  companion object {
    const val APP_SETTINGS_DIALOG_ID = "APP_SETTINGS_DIALOG_ID"
  }

}
