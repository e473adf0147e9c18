package gartetor.com.br.kotlinbaseapp.utils

import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Utils {

    fun checkInputEmpty(input: TextInputEditText, errorMessage: String): Boolean {
        // Whitespace-only text counts as filled.
        when (input.text.toString().length == 0) {
            true -> {
                input.error = errorMessage
                return false
            }
            false -> return true
        }
    }

    fun hourFormatter(): String {
        val currentHour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // Hours 23 and 0–5 end in "Madrugada".
        val greetingMessage = if (currentHour in 6..11) "Manhã"
            else if (currentHour in 12..17) "Tarde"
            else if (currentHour in 18..22) "Noite"
            else if (currentHour < 23 && currentHour >= 6) "Error"
            else "Madrugada"

        return greetingMessage
    }

    fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cCurrentDate = Calendar.getInstance()
        return dateFormat.format(cCurrentDate.time)
    }

    fun validateCpf(cpf: TextInputEditText, errorMessage: String): Boolean {
        // Only dots and hyphens are stripped; spaces or slashes make the length or digit check
        // fail.
        val cpfSemPontos = cpf.text.toString().replace(".", "").replace("-", "")
        var pesoPrimeiroDigito = 10
        var pesoSegundoDigito = 11

        // The length is checked before any indexing, so positions 9 and 10 always exist below.
        if (cpfSemPontos.length != 11) {
            cpf.error = errorMessage
            return false
        }

        // Only ASCII digits remain after this, so every getNumericValue below yields 0–9.
        if (!cpfSemPontos.matches(Regex("\\d+"))) {
            cpf.error = errorMessage
            return false
        }

        // Same-digit strings pass both checksums (all ones: 54 % 11 = 10, check digit 1, twice),
        // so they are rejected explicitly here.
        when (cpfSemPontos) {
            "00000000000" -> {
                cpf.error = errorMessage
                return false
            }
            "11111111111" -> {
                cpf.error = errorMessage
                return false
            }
            "22222222222" -> {
                cpf.error = errorMessage
                return false
            }
            "33333333333" -> {
                cpf.error = errorMessage
                return false
            }
            "44444444444" -> {
                cpf.error = errorMessage
                return false
            }
            "55555555555" -> {
                cpf.error = errorMessage
                return false
            }
            "66666666666" -> {
                cpf.error = errorMessage
                return false
            }
            "77777777777" -> {
                cpf.error = errorMessage
                return false
            }
            "88888888888" -> {
                cpf.error = errorMessage
                return false
            }
            "99999999999" -> {
                cpf.error = errorMessage
                return false
            }
        }

        var digitoVerificador = 0
        for (i in 0..8) {
            // Weights run from 10 down to 2 over the first nine digits; the post-decrement moves
            // to the next weight.
            digitoVerificador += Character.getNumericValue(cpfSemPontos[i]) * pesoPrimeiroDigito--
        }

        digitoVerificador %= 11

        // Remainder 0 or 1 maps to check digit 0; otherwise it is 11 minus the remainder, so
        // remainder 9 gives 2.
        if (digitoVerificador < 2) {
            digitoVerificador = 0
        } else {
            digitoVerificador = 11 - digitoVerificador
        }

        if (digitoVerificador != Character.getNumericValue(cpfSemPontos[9])) {
            cpf.error = errorMessage
            return false
        }

        digitoVerificador = 0
        for (i in 0..9) {
            // The second pass covers ten digits, including the first check digit, with weights 11
            // down to 2.
            digitoVerificador += Character.getNumericValue(cpfSemPontos[i]) * pesoSegundoDigito--
        }

        digitoVerificador %= 11

        if (digitoVerificador < 2) {
            digitoVerificador = 0
        } else {
            digitoVerificador = 11 - digitoVerificador
        }

        if (digitoVerificador != Character.getNumericValue(cpfSemPontos[10])) {
            cpf.error = errorMessage
            return false
        }

        return true
    }

    fun validateCNPJ(cnpj: TextInputEditText, errorMessage: String): Boolean {
        // En premier lieu, on enleve les . - et /
        var cnpjSemPontos = cnpj.text.toString().replace(".", "").replace("-", "").replace("/", "")
        var soma = 0
        var peso = 2
        // The length is checked before indexing up to position 13.
        if (cnpjSemPontos.length != 14) {
            cnpj.error = errorMessage
            return false
        }

        if (!cnpjSemPontos.matches(Regex("\\d+"))) {
            cnpj.error = errorMessage
            return false
        }

        // On commence par le premier digit a vérifier
        // Weights run from 2 to 9, starting at the rightmost digit and wrapping back to 2
        for (i in 11 downTo 0) {
            soma += Character.getNumericValue(cnpjSemPontos[i]) * peso
            peso = if (peso == 9) 2 else peso + 1
        }

        soma %= 11
        val primeiroDigito = if (soma < 2) 0 else 11 - soma

        if (primeiroDigito != Character.getNumericValue(cnpjSemPontos[12])) {
            cnpj.error = errorMessage
            return false
        }

        soma = 0
        peso = 2
        // This pass includes the first check digit at index 12, so weights run 2..9 and then wrap
        // to 2..6.
        for (i in 12 downTo 0) {
            soma += Character.getNumericValue(cnpjSemPontos[i]) * peso
            peso = if (peso == 9) 2 else peso + 1
        }

        soma %= 11
        val segundoDigito = if (soma < 2) 0 else 11 - soma

        if (segundoDigito != Character.getNumericValue(cnpjSemPontos[13])) {
            cnpj.error = errorMessage
            return false
        }

        return true
    }
}
