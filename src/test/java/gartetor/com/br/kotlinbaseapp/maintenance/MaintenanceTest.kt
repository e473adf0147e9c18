package gartetor.com.br.kotlinbaseapp.maintenance

import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.maintenance.MaintenanceActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    @Test
    fun maintenanceFlagShowsTheMaintenancePageUntilItIsOff() {
        api.signIn()
        api.server.setMaintenance(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StubApi.settle()
        // Other screens Main may open at start (the started list is the whole app's) are skipped.
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component?.className == MaintenanceActivity::class.java.name }
        while (shadowOf(main.get()).nextStartedActivity != null) Unit

        val maintenance = Robolectric.buildActivity(MaintenanceActivity::class.java, started).setup()
        // Still in maintenance: coming back to the page keeps it.
        maintenance.pause().stop().restart().start().resume()
        StubApi.settle()
        assertNull(shadowOf(maintenance.get()).nextStartedActivity)

        api.server.setMaintenance(false)
        maintenance.pause().stop().restart().start().resume()
        StubApi.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(maintenance.get()).nextStartedActivity.component?.className)
        // Back from the main screen does not bring the maintenance page up again.
        assertTrue(maintenance.get().isFinishing)
    }
}
