package gartetor.com.br.kotlinbaseapp.maintenance

import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.maintenance.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        api.server.setMaintenance(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StubApi.settle()
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(MaintenanceActivity::class.java.name, started.component?.className)

        val maintenance = Robolectric.buildActivity(MaintenanceActivity::class.java, started).setup()
        // Still in maintenance: coming back to the page keeps it.
        maintenance.pause().stop().restart().start().resume()
        StubApi.settle()
        assertNull(shadowOf(maintenance.get()).nextStartedActivity)

        api.server.setMaintenance(false)
        maintenance.pause().stop().restart().start().resume()
        StubApi.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(maintenance.get()).nextStartedActivity.component?.className)
    }
}
