/*
 * Empty ViewModel that BuyProductFragment obtains for its screen.
 */
package gartetor.com.br.kotlinbaseapp.ui.buyproduct.ui.buyproduct

import androidx.lifecycle.ViewModel

class BuyProductViewModel : ViewModel()
