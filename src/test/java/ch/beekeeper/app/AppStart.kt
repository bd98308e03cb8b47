package ch.beekeeper.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Runs the app's start with Robolectric as the Android host and prints what the first screens
 * show: `mvn -B -o test -Dtest=AppStart` (see the README, section "Start"). It is no test of its
 * own (the surefire default includes leave it out); [AppStartTest] checks the same path.
 *
 * Where Robolectric's native graphics run (its native runtime ships for x86-64 Linux), each screen
 * is also drawn into target/start-N-Activity.png; elsewhere the screens are printed only.
 */
@RunWith(AppStart.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE])
class AppStart {

    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            val nativeGraphics: Boolean =
                System.getProperty("os.name").orEmpty().startsWith("Linux") &&
                    System.getProperty("os.arch").orEmpty() in setOf("amd64", "x86_64")

            init {
                if (nativeGraphics && System.getProperty(GRAPHICS_MODE) == null) {
                    System.setProperty(GRAPHICS_MODE, "NATIVE")
                }
            }

            private const val GRAPHICS_MODE = "robolectric.graphicsMode"
        }
    }

    @Test
    fun start() {
        val application = AppStartDriver.application
        println("Application: ${application.javaClass.name}")
        var intent: android.content.Intent? = AppStartDriver.launcherIntent()
        var index = 1
        while (intent != null && index <= MAX_SCREENS) {
            val (controller, next) = AppStartDriver.open(intent)
            val screen = AppStartDriver.describe(controller.get())
            println("Screen $index: ${screen.activity.javaClass.name}")
            println("  title: ${screen.title}")
            screen.webPage?.let { println("  web page: $it") }
            println("  visible texts: ${screen.texts.joinToString(" | ").ifEmpty { "(none)" }}")
            if (Runner.nativeGraphics && System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                val file = File("target", "start-$index-${screen.activity.javaClass.simpleName}.png")
                println("  screenshot: ${AppStartDriver.screenshot(screen.activity, file).path}")
            }
            intent = next
            index++
        }
    }

    private companion object {
        const val MAX_SCREENS = 3
    }
}
