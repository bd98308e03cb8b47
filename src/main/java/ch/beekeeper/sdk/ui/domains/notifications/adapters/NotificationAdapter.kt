/*
 * Feeds stored notification objects into rows through DiffAdapter, which uses the id check and the
 * content check below to decide which rows move, change or stay. Each holder gets the subject's
 * onNext as its click callback, so taps from every row come out of the one clickEvents stream that
 * the fragment observes.
 */
package ch.beekeeper.sdk.ui.domains.notifications.adapters

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter

import com.bumptech.glide.RequestManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotterknife.bindView

/**
 * The notifications list: who or what a notification is about (avatar), its text, when it came
 * and whether it was opened. Taps are reported through [clickEvents].
 */
class NotificationAdapter(private val glide: RequestManager) : DiffAdapter<NotificationRealmModel>() {

    /**
     * A PublishSubject replays nothing, so a tap made while no one is subscribed is lost.
     */
    private val clickEventSubject: PublishSubject<NotificationRealmModel> = PublishSubject.create()

    val clickEvents: Observable<NotificationRealmModel>
        get() = clickEventSubject

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotificationViewHolder(parent, glide, clickEventSubject::onNext)

    /**
     * A holder of any other type is skipped by the safe cast.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? NotificationViewHolder)?.bind(getItemAt(position))
    }

    /**
     * Identity is the id, so a notification whose text or read flag changed keeps its row and is
     * only rebound.
     */
    override fun areItemsTheSame(oldItem: NotificationRealmModel, newItem: NotificationRealmModel): Boolean =
        oldItem.id == newItem.id

    /**
     * The stored objects are compared by what the row shows.
     */
    override fun areItemContentsTheSame(oldItem: NotificationRealmModel, newItem: NotificationRealmModel): Boolean =
        oldItem.text == newItem.text &&
            oldItem.avatar == newItem.avatar &&
            oldItem.created == newItem.created &&
            oldItem.isOpened == newItem.isOpened

    private class NotificationViewHolder(
        parent: ViewGroup,
        private val glide: RequestManager,
        private val onClick: (NotificationRealmModel) -> Unit,
    ) : BaseViewHolder(R.layout.notification_item, parent) {

        private val avatar: ImageView by bindView(R.id.notification_avatar)
        private val text: TextView by bindView(R.id.notification_text)
        private val time: TextView by bindView(R.id.notification_time)
        private val unreadMarker: View by bindView(R.id.notification_unread_marker)

        private var notification: NotificationRealmModel? = null

        init {
            // The listener is set once per holder and reads the item bound last, so a recycled row
            // reports its current notification; before the first bind, a tap does nothing.
            itemView.setOnClickListener { notification?.let(onClick) }
        }

        fun bind(notification: NotificationRealmModel) {
            this.notification = notification
            glide.load(notification.avatar).circleCrop().into(avatar)
            // The text comes with markup (e.g. the names in bold).
            text.text = HtmlCompat.fromHtml(notification.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // The time is relative to now at minute resolution, e.g. a notification created 90
            // seconds ago gives "1 minute ago"; the text only updates when the row is bound again.
            time.text = DateUtils.getRelativeTimeSpanString(
                notification.created.time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
            )
            // INVISIBLE keeps the marker's space, so read and unread rows line up the same way.
            unreadMarker.visibility = if (notification.isOpened) View.INVISIBLE else View.VISIBLE
        }
    }
}
