/*
 * Checks the affiliate screens against the seeded StubApi: the referral link and where its share
 * buttons lead, the regulation page, and the earnings and referred-friends tabs of the ViewPager2.
 * openAffiliate signs in before the activity is built and then settles, so every check sees data
 * fetched with UserPref.auth. Errors are produced by swapping that token for one the server
 * refuses. The working token is put back before asking again.
 */
package gartetor.com.br.kotlinbaseapp.affiliate

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.affiliate.AffiliateActivity
import gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe.GanheFragment
import gartetor.com.br.kotlinbaseapp.ui.affiliate.indicados.IndicadosFragment
import gartetor.com.br.kotlinbaseapp.ui.affiliate.regulation.RegulationActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AffiliateTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server, which stop shuts
     * down.
     */
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** As HomeFragment's REFERRALS highlight and ProfileFragment's "Indique e ganhe" open it. */
    private fun openAffiliate(): AffiliateActivity {
        api.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AffiliateActivity::class.java, Intent(app, AffiliateActivity::class.java)).setup().get()
        StubApi.settle()
        return activity
    }

    @Test
    fun referralLinkIsShownAndSharedToWhatsapp() {
        val activity = openAffiliate()
        val link = activity.findViewById<TextView>(R.id.affiliateLink)!!.text.toString()
        // The link text is passed as the assertion message, so a failure shows what was displayed.
        assertTrue(link, link.contains("pages/compartilhar?ref=RQX"))

        // No WhatsApp on the phone: its store page opens.
        activity.findViewById<View>(R.id.btnWhatsapp)!!.performClick()
        // While no package named com.whatsapp is known to the package manager, the click opens a
        // page whose data names that package.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().contains("id=com.whatsapp"))

        // Registering the package in the shadow package manager makes the same button take the
        // share path instead.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        activity.findViewById<View>(R.id.btnWhatsapp)!!.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.whatsapp", share.`package`)
        // The shared text must hold the exact link shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))

        activity.findViewById<View>(R.id.txtRegulation)!!.performClick()
        val rules = shadowOf(activity).nextStartedActivity
        assertEquals(RegulationActivity::class.java.name, rules.component?.className)
        // The regulation screen is built from the intent the click started, so it gets the same
        // extras; its back button must finish it.
        val regulation = Robolectric.buildActivity(RegulationActivity::class.java, rules).setup().get()
        regulation.findViewById<View>(R.id.backBtn)!!.performClick()
        assertTrue(regulation.isFinishing)
    }

    /** The seed's sign-ups came through the first registered user's link (RQX101): the earnings
     *  tab shows the sums of the redeemed and available rewards, the friends tab lists them. */
    @Test
    fun earningsAndReferredFriendsShowTheSignUpsAndErrorsOfferRetry() {
        val activity = openAffiliate()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        // Page 1 holds GanheFragment and page 2 IndicadosFragment; below, each is found by type
        // among the activity's fragments.
        pager.setCurrentItem(1, false)
        StubApi.settle()
        val ganhe = activity.supportFragmentManager.fragments.first { it is GanheFragment }.requireView()
        assertEquals(View.VISIBLE, ganhe.findViewById<View>(R.id.awardLayout)!!.visibility)
        // Amounts are shown in reais with a comma before the cents: 20,00 redeemed and 40,00
        // available.
        assertEquals("R$ 20,00", ganhe.findViewById<TextView>(R.id.labelCashClaimed)!!.text.toString())
        assertEquals("R$ 40,00", ganhe.findViewById<TextView>(R.id.labelCash)!!.text.toString())

        // A refused request shows the error layout; its button asks again.
        val auth = UserPref.auth
        // A token the server refuses; the friends tab is fetched while it is set.
        UserPref.auth = "Bearer expired"
        pager.setCurrentItem(2, false)
        StubApi.settle()
        val indicados = activity.supportFragmentManager.fragments.first { it is IndicadosFragment }.requireView()
        assertEquals(View.VISIBLE, indicados.findViewById<View>(R.id.errorLayout)!!.visibility)
        // The working token goes back before the retry, so the second request succeeds.
        UserPref.auth = auth
        indicados.findViewById<View>(R.id.tryAgainBtn)!!.performClick()
        StubApi.settle()
        assertEquals(View.GONE, indicados.findViewById<View>(R.id.errorLayout)!!.visibility)
        assertEquals(View.GONE, indicados.findViewById<View>(R.id.indicadosBlankState)!!.visibility)
        // Five rows, one for each seeded sign-up, with neither the error layout nor the blank
        // state showing.
        assertEquals(5, indicados.findViewById<RecyclerView>(R.id.rviewAffiliateList)!!.adapter!!.itemCount)

        UserPref.auth = "Bearer expired"
        // The earnings tab's retry also asks again, and with the refused token it shows its error
        // layout.
        ganhe.findViewById<View>(R.id.tryAgainBtn)!!.performClick()
        StubApi.settle()
        assertEquals(View.VISIBLE, ganhe.findViewById<View>(R.id.errorLayout)!!.visibility)
    }
}
