/*
 * Reads a Product from the "product" extra, puts a toolbar with an up arrow and the title "Bônus",
 * and fills a vertical list with the product's bonus entries through a ProgramsAdapter. onCreate
 * sets the content view and reads the product before setRecycler runs, because setRecycler needs
 * both the recycler view and the product.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.main.home.ProgramsAdapter

import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_bonus.*

/**
 * Lists the bonus programs of the product passed as "product". Each row opens its detail through
 * ProgramsAdapter, which marks the detail as a bonus because this activity is its host.
 */
class BonusActivity : BaseActivity() {

    // Null when the intent has no "product" extra, in which case setRecycler passes null to
    // submitList.
    var product: Product? = null
    var adapter: ProgramsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus)

        product = intent.getParcelableExtra("product")

        setSupportActionBar(anim_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Bônus"

        setRecycler()
    }

    fun setRecycler() {
        adapter = ProgramsAdapter(this, null, true)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        // The list is submitted once, after the adapter is attached; nothing here reloads or
        // changes it later.
        adapter?.submitList(product?.bonus)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow (android.R.id.home) goes through onBackPressed, so it acts like
        // the system back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Nothing on this screen loads, so the base class's state hooks are left empty.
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
