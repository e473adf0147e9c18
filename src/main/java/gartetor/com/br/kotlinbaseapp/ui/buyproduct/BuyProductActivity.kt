/*
 * Hosts the purchase screen: reads the optional product extra from the launching intent and, on
 * first creation only, places a BuyProductFragment that later reads product from this activity.
 */
package gartetor.com.br.kotlinbaseapp.ui.buyproduct

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.ui.buyproduct.BuyProductFragment

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class BuyProductActivity : AppCompatActivity() {

    var product :Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_product_activity)

        product = intent.getParcelableExtra("product")

        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BuyProductFragment.newInstance())
                .commitNow()
        }
    }

}
