/*
 * Starts the app's Compose UI inside a Koin application that binds a Context and loads appModule.
 * A preview runs the same UI with appModule alone.
 */
package valera.app.obdevo

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import local.secureStore.ProfileFillStore
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinApplication
import org.koin.compose.KoinApplicationPreview
import org.koin.compose.koinInject
import org.koin.dsl.koinConfiguration
import org.koin.dsl.module
import unnamed.App

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before setContent, so the window is already edge-to-edge when the Compose content
        // is first laid out.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            KoinApplication(
                configuration = koinConfiguration {
                    modules(module {
                        // Context is resolved lazily through androidContext(), so it returns
                        // whatever context Koin holds when it is first requested.
                        single<Context> { androidContext() }
                    })
                    // Given after the module above, so Koin's Context is the application itself.
                    androidContext(applicationContext)
                    modules(appModule)
                },
            ) {
                // Resolved for its side effect; the instance is not used here.
                koinInject<ProfileFillStore>()
                App()
            }
        }
    }
}

@Preview
@Composable
fun AppAndroidPreview() {
    // Unlike onCreate, the preview binds neither a Context nor androidContext; only appModule is
    // loaded.
    KoinApplicationPreview(application = { modules(appModule) }) {
        App()
    }
}
