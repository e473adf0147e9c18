/*
 * Holds a name and gender; toString joins them with " / ".
 */
package gartetor.com.br.kotlinbaseapp.models

data class Character(val name: String, val gender: String)
{
    override fun toString(): String { return "$name / $gender" }
}
