/*
 * An empty view model with no state or behaviour, obtained by ProfileFragment.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.profile

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {

}
