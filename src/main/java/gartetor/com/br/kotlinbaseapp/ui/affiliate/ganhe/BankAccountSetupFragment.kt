/*
 * Collects bank account details for the affiliate and sends them through AffiliateViewModel. When
 * the view is created, the fragment asks the view model for the list of banks and wires up its
 * components and observers. The bank list fills a dropdown, and the chosen entry sets bankId; the
 * radio group sets accountType. The submit button checks the text fields, builds a BankSetup and
 * passes it to sendBankInfo. The view model's currentState decides which of the form, error and
 * progress layouts is shown, and FINISHED shows a dialog that closes the activity.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentBankAccountSetupBinding
import gartetor.com.br.kotlinbaseapp.models.BankSetup
import gartetor.com.br.kotlinbaseapp.models.BankTypes
import gartetor.com.br.kotlinbaseapp.models.BankTypesList
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.affiliate.viewmodel.AffiliateViewModel
import gartetor.com.br.kotlinbaseapp.utils.CustomTextWatcher
import gartetor.com.br.kotlinbaseapp.utils.Utils

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

class BankAccountSetupFragment : Fragment(R.layout.fragment_bank_account_setup) {
    /**
     * Bound in onViewCreated, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentBankAccountSetupBinding
    /**
     * Holds the id of the bank the user picked from the dropdown, looked up by its displayed name.
     * It stays uninitialized until an item is clicked.
     */
    private lateinit var bankId: String
    /**
     * Holds the value sent as account_type, either "conta_corrente" or "conta_poupanca". It is set
     * only by the radio group listener.
     */
    private lateinit var accountType: String

    /**
     * Created on first access and scoped to this fragment, so every use within the fragment
     * reaches the same view model.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(AffiliateViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBankAccountSetupBinding.bind(view)

        // The request starts before the observers are attached. LiveData hands its latest value to
        // an observer when it registers, so a quick response is still delivered.
        viewModel.getBankTypes()
        setupComponents()
        setupObservers()
    }

    private fun setupObservers() {
        // Only a BankTypesList value fills the dropdown, and any other value is ignored.
        viewModel.banksList.observe(viewLifecycleOwner, {
            when (it) {
                is BankTypesList -> setupBankTypesSpinner(it.banks)
            }
        })
    }

    private fun setupBankTypesSpinner(banksList: ArrayList<BankTypes>) {
        // Maps each displayed bank name to its id, so a clicked name can be turned back into
        // bankId. Banks with a null name or a null id are left out.
        val listOfBankNames = mutableMapOf<String, String>()
        val stringBankNames: MutableList<String> = ArrayList()
        banksList.forEach { it1 ->
            it1.name?.let { name ->
                it1.id?.let { it ->
                    listOfBankNames[name] = it
                    // A repeated name is added to the list again, but the map keeps only the id of
                    // its last occurrence.
                    stringBankNames.add(name)
                }
            }
        }
        val adapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            stringBankNames
        )
        binding.bankTypeEdt.setAdapter(adapter)
        // With TYPE_NULL the keyboard does not open, so the field can only be filled by choosing
        // from the dropdown.
        binding.bankTypeEdt.inputType = InputType.TYPE_NULL

        binding.bankTypeEdt.setOnItemClickListener { parent, view, position, id ->
            val item = parent.getItemAtPosition(position) as String
            // If the clicked name has no id in the map, bankId keeps its earlier value.
            listOfBankNames[item]?.let {
                bankId = it
            }
        }

        // Opens the list as soon as the field gains focus, so the user does not need a second tap.
        binding.bankTypeEdt.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.bankTypeEdt.showDropDown()
            }
    }

    private fun setupComponents() {
        // Registers the state observer first, so the visibility lines below set the starting
        // state. That state is the form alone, the same as SUCCESS.
        handleScreenStates()
        binding.bankSetupLayout.visibility = View.VISIBLE
        binding.errorLayout.layoutResponseError.visibility = View.GONE
        binding.layoutProgress.visibility = View.GONE
        // Retry repeats only the bank list request, and the state observer drives the screen from
        // there.
        binding.errorLayout.tryAgainBtn.setOnClickListener { viewModel.getBankTypes() }
        binding.backBtn.setOnClickListener { activity?.onBackPressed() }
        accountTypeHandler()
        sendBankInfos()

        // The watcher is attached to the CPF/CNPJ field, whose text is later stripped of dots and
        // dashes before it is sent.
        val watcher = CustomTextWatcher(binding.cpfCnpjEdt)
        binding.cpfCnpjEdt.addTextChangedListener(watcher)
    }

    /**
     * Function to handle bank informations and send to request
     */
    private fun sendBankInfos() {
        binding.btn.setOnClickListener {
            // The branch check digit is optional. An empty field becomes null, so no empty string
            // is sent in its place.
            var agencyDigit: String? = binding.agencyDigitEdt.text.toString()
            if (agencyDigit.isNullOrEmpty()) agencyDigit = null
            // The field check runs first. It returns false at the first empty or invalid field.
            if (checkIfFieldsAreEmpty() && ::bankId.isInitialized && ::accountType.isInitialized) {
                // bankId and accountType are lateinit and are set only by the dropdown and radio
                // listeners, so nothing is sent until both have been chosen.
                val bankInfos = BankSetup(
                    holder_name = binding.accountOwnerNameEdt.text.toString(),
                    holder_document = binding.cpfCnpjEdt.text.toString().replace(".", "")
                        .replace("-", ""),
                    bank_code = bankId,
                    branch_number = binding.agencyNumberEdt.text.toString(),
                    branch_check_digit = agencyDigit,
                    account_number = binding.accountNumberEdt.text.toString(),
                    account_check_digit = binding.accountDigitEdt.text.toString(),
                    account_type = accountType
                )
                // The outcome arrives through currentState, which handleScreenStates reacts to.
                viewModel.sendBankInfo(bankInfos)
            }
        }
    }

    private fun handleScreenStates() {
        viewModel.currentState.observe(viewLifecycleOwner) {
            when (it) {
                // SUCCESS and FINISHED show the form alone. FINISHED also confirms the save.
                ViewModelState.SUCCESS -> {
                    binding.bankSetupLayout.visibility = View.VISIBLE
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.layoutProgress.visibility = View.GONE
                }
                ViewModelState.ERROR -> {
                    binding.bankSetupLayout.visibility = View.GONE
                    binding.errorLayout.layoutResponseError.visibility = View.VISIBLE
                    binding.layoutProgress.visibility = View.GONE
                }
                ViewModelState.LOADING -> {
                    binding.bankSetupLayout.visibility = View.GONE
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.layoutProgress.visibility = View.VISIBLE
                }
                ViewModelState.FINISHED -> {
                    binding.bankSetupLayout.visibility = View.VISIBLE
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.layoutProgress.visibility = View.GONE
                    // Closing the dialog with Ok finishes the hosting activity, which ends the
                    // flow.
                    AlertDialog.Builder(requireContext()).setTitle("Conta bancaria cadastrada \ncom sucesso!")
                        .setPositiveButton("Ok") { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                        .show()
                }
                // The form stays visible with what the user typed, so the user can correct it and
                // send again.
                ViewModelState.REQUEST_ERROR -> {
                    binding.bankSetupLayout.visibility = View.VISIBLE
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.layoutProgress.visibility = View.GONE
                    Toast.makeText(
                        requireContext(),
                        "Ocorreu um erro desconhecido, verifique os dados e tente novamente.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Save the account type as string
     */
    private fun accountTypeHandler() {
        // Radio text is compared with two fixed labels. A button with any other label leaves
        // accountType unchanged.
        val radioGroup: RadioGroup = requireView().findViewById(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = requireView().findViewById(checkedId)
            if (radio.text == "Conta Corrente") {
                accountType = "conta_corrente"
            } else if (radio.text == "Conta Poupança") {
                accountType = "conta_poupanca"
            }
        }
    }

    /**
     * Check that the required fields are filled and that the CPF/CNPJ is valid
     */
    private fun checkIfFieldsAreEmpty(): Boolean {
        val utils = Utils()
        // checkInputEmpty returning false means the field failed the check, and each call is given
        // the message for its field.
        return if (!utils.checkInputEmpty(binding.cpfCnpjEdt, "Digite o CPF")) {
            false
        } else if (!utils.checkInputEmpty(
                binding.accountOwnerNameEdt,
                "Digite o nome do titular"
            )
        ) {
            false
        } else if (!utils.checkInputEmpty(
                binding.agencyNumberEdt,
                "Digite o numero da agência"
            )
        ) {
            false
        } else if (!utils.checkInputEmpty(
                binding.accountNumberEdt,
                "Digite o numero da conta"
            )
        ) {
            false
        } else if (!utils.checkInputEmpty(binding.accountDigitEdt, "Digite o dígito da conta")) {
            false
        } else if (utils.checkInputEmpty(binding.cpfCnpjEdt, "Digite o CPF")) {
            // A formatted CPF is 14 characters long, so text up to 14 characters is checked as a
            // CPF and anything longer as a CNPJ. The result of that validation becomes the
            // method's result.
            if (binding.cpfCnpjEdt.text!!.length <= 14) { //verify if is CPF
                utils.validateCpf(binding.cpfCnpjEdt, getString(R.string.cool))
            } else utils.validateCNPJ(binding.cpfCnpjEdt, "CNPJ invalido")
        } else true
    }

}
