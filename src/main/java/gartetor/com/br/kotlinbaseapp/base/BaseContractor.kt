package gartetor.com.br.kotlinbaseapp.base

/**
 * Classe Base de Contractors
 */

interface BaseContractor {

    /**
     * Marker interfaces with no members, for contract types to extend.
     */
    interface View

    interface ViewModel

}
