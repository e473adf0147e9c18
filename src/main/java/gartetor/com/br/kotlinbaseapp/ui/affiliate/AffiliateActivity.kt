/*
 * onCreate inflates the view binding, sets the title and back button, and connects a three-page
 * ViewPager2 to the tab strip. The page order in createFragment and the title order in the
 * TabLayoutMediator callback are separate `when` blocks. Changing one requires the same change to
 * the other. The state hooks from BaseActivity are left empty.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate

import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.databinding.ActivityAffiliateBinding
import gartetor.com.br.kotlinbaseapp.ui.affiliate.affiliate_link.AffiliateLinkFragment
import gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe.GanheFragment
import gartetor.com.br.kotlinbaseapp.ui.affiliate.indicados.IndicadosFragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

/**
 * Indique e ganhe: the affiliate link, the earnings and the referrals, one tab each.
 */
class AffiliateActivity : BaseActivity() {

    private lateinit var binding: ActivityAffiliateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAffiliateBinding.inflate(layoutInflater)
        // The binding must be inflated and set as content before any of its views are used below.
        setContentView(binding.root)

        binding.screenTitle.text = "Indique e ganhe"
        binding.backBtn.setOnClickListener { onBackPressed() }

        // The adapter must be set before attach(), which throws IllegalStateException when the
        // ViewPager2 has no adapter.
        binding.viewPager.adapter = AffiliatePagerAdapter(this)
        // Tab titles follow the page order of AffiliatePagerAdapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "Meu link"
                1 -> "Ganhos"
                else -> "Indicados"
            }
        }.attach()
    }

    /**
     * FragmentStateAdapter creates pages on demand and may destroy and recreate them, so
     * createFragment must return a new instance every time.
     */
    class AffiliatePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Positions run from 0 to 2; position 2 takes the else branch in both `when` blocks.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AffiliateLinkFragment()
                1 -> GanheFragment()
                else -> IndicadosFragment()
            }
        }
    }

    /**
     * The state hooks are empty, so calling any of them leaves this screen unchanged.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showSuccess() {
    }

    override fun showEmpty() {
    }
}
