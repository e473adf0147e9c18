/*
 * Shows the maintenance screen and moves to the main screen once the status reads false. The
 * activity observes maintenanceResponse from its view model. Each time the activity returns from
 * being stopped, it asks the view model to fetch the status again, and the answer comes back
 * through that observer.
 */
package gartetor.com.br.kotlinbaseapp.ui.maintenance

import gartetor.com.br.kotlinbaseapp.databinding.ActivityMaintenanceBinding
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.maintenance.viewmodel.MaintenanceViewModel

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class MaintenanceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMaintenanceBinding

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val maintenanceViewModel: MaintenanceViewModel by lazy {
        ViewModelProviders.of(this).get(MaintenanceViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        maintenanceObserver()
    }

    private fun maintenanceObserver() {
        maintenanceViewModel.maintenanceResponse.observe(this, Observer {
            // Compares with false so a null value never navigates. This activity finishes, so back
            // from the main screen does not come here again.
            if(it == false) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        })
    }

    /**
     * Runs only when the activity returns after being stopped, not on first creation.
     */
    override fun onRestart() {
        maintenanceViewModel.getMaintenanceStatus()
        super.onRestart()
    }
}
