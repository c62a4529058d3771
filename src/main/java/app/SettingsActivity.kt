package app

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Settings opened from the dashboard ("Set up your playlist in Settings"): a plain host for the
 * classic settings screen, com.beltaro.tv.ui.settings.SettingsFragment.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val containerId = View.generateViewId()
        val container = FrameLayout(this).apply { id = containerId }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, SETTINGS_FRAGMENT)
            fragment.arguments = intent?.extras
            supportFragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
        }
    }

    private companion object {
        const val SETTINGS_FRAGMENT = "com.beltaro.tv.ui.settings.SettingsFragment"
    }
}
