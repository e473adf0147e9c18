/*
 * Shows the user's affiliate link with copy and share actions, a rules screen, a bank-account
 * enrollment page and an embedded video. onViewCreated binds the view, registers an observer on
 * viewModel.link, asks the view model for the link and then wires the controls. The observer
 * switches the screen between the link controls and a register button, depending on whether the
 * link is null. The player reference arrives in onReady and is paused, resumed and released by the
 * lifecycle callbacks, while onResume requests the link again.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.affiliate_link

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentAffiliateLinkBinding
import gartetor.com.br.kotlinbaseapp.ui.affiliate.regulation.RegulationActivity
import gartetor.com.br.kotlinbaseapp.ui.affiliate.viewmodel.AffiliateViewModel
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class AffiliateLinkFragment : Fragment(R.layout.fragment_affiliate_link) {

    /**
     * Assigned in onViewCreated and read by the observer, the click handlers and onDestroy.
     */
    private lateinit var binding: FragmentAffiliateLinkBinding
    /**
     * Stays null until the player reports ready, so the safe calls in onPause and onResume do
     * nothing before that point.
     */
    var youtubePlayer: YouTubePlayer? = null

    /**
     * Created on first access and scoped to this fragment instance.
     */
    val viewModel: AffiliateViewModel by lazy {
        ViewModelProviders.of(this).get(AffiliateViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAffiliateLinkBinding.bind(view)

        /**
         * aqui setamos todos os observadores que estaremos utilizando
         * nessa classe
         */
        setupObservers()

        /**
         * aqui pegamos do view model o link de afiliado,
         * o qual é uma [LiveData]
         */
        viewModel.getAffiliate()

        /**
         * aqui configuramos todos os componentes que vamos utiilizar
         */
        setupComponents()
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null value
        // leaves the earlier link text in place but still switches the screen to the
        // register-button state.
        viewModel.link.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.affiliateLink.text = it
            }
            verifyIfUserHasBankAccount(it)
        }
    }

    private fun setupComponents() {
        setupYoutubePlayer()

        binding.registerBankAccountBtn.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://site.example/enrollments/teste-indique-e-ganhe")
                )
            )
        }

        binding.txtRegulation.setOnClickListener {
            startActivity(Intent(context, RegulationActivity::class.java))
        }

        binding.btnWhatsapp.setOnClickListener {
            shareWhatsapp()
        }

        binding.btnCopyLink.setOnClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the link view currently shows, which is the layout's initial text
            // until a link has arrived.
            val clip = ClipData.newPlainText("Texto copiado", binding.affiliateLink.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(R.string.texto_copiado_para_a_rea_de_transfer_ncia),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A null link is read as "no bank account". Both branches hide the loading indicator with
     * GONE, so it disappears as soon as any value is observed. INVISIBLE keeps the hidden views'
     * space in the layout.
     */
    private fun verifyIfUserHasBankAccount(link: String?) {
        if (link != null) {
            binding.registerBankAccountBtn.visibility = View.INVISIBLE
            binding.affiliateLinkLayout.visibility = View.VISIBLE
            binding.btnWhatsapp.visibility = View.VISIBLE
            binding.txtWhatsapp.visibility = View.VISIBLE
            binding.affiliateLinkLoading.visibility = View.GONE
        } else {
            binding.registerBankAccountBtn.visibility = View.VISIBLE
            binding.affiliateLinkLayout.visibility = View.INVISIBLE
            binding.btnWhatsapp.visibility = View.INVISIBLE
            binding.txtWhatsapp.visibility = View.INVISIBLE
            binding.affiliateLinkLoading.visibility = View.GONE
        }
    }

    /**
     * If either package is found, the app sends plain text built from R.string.affiliate_text and
     * the current link. The intent is pinned to the "com.whatsapp" package, whichever package
     * matched the check. If neither is installed, the store page opens through ACTION_VIEW
     * instead.
     */
    private fun shareWhatsapp() {
        try {
            if (pickWhatsappPackageName(this.requireActivity())) {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.affiliate_text, binding.affiliateLink.text)
                )
                sendIntent.type = "text/plain"
                sendIntent.setPackage("com.whatsapp")
                startActivity(sendIntent)
            } else { // O dispositivo não têm o whatsapp!
                val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                requireContext().startActivity(marketIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(
                requireContext(), "Erro ao abrir whatsapp", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Looks up the first package and falls back to the second on NameNotFoundException. The
     * function returns true if either is found and false only when both lookups throw.
     */
    private fun pickWhatsappPackageName(activity: Activity): Boolean =
        try {
            val packageManager = activity.packageManager
            try {
                packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }


    /**
     * The video is loaded from second 0 once the player is ready. The loaded-fraction and error
     * overrides only call their base implementations.
     */
    private fun setupYoutubePlayer() {
        binding.youtubePlayer.apply {
            addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youtubePlayer = youTubePlayer
                    if (youtubePlayer != null) {
                        youTubePlayer.loadVideo("-6J3HfX4sbg", 0f)
                    }
                }

                override fun onVideoLoadedFraction(
                    youTubePlayer: YouTubePlayer,
                    loadedFraction: Float
                ) {
                    super.onVideoLoadedFraction(youTubePlayer, loadedFraction)
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)
                }
            })
        }
    }

    override fun onPause() {
        youtubePlayer?.pause()
        super.onPause()
    }

    /**
     * Pauses first and then releases the player view's resources before the fragment goes away.
     */
    override fun onDestroy() {
        youtubePlayer?.pause()
        binding.youtubePlayer.release()
        super.onDestroy()
    }

    /**
     * Resumes playback if the player is ready and requests the link every time the fragment
     * resumes. A return from the enrollment page therefore refreshes the screen. On first display
     * this request comes right after the one in onViewCreated.
     */
    override fun onResume() {
        youtubePlayer?.play()
        viewModel.getAffiliate()
        super.onResume()
    }

}
