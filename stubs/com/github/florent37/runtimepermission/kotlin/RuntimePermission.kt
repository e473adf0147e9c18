// Stand-in for florent37 runtime-permission-kotlin (com.github.florent37.runtimepermission.kotlin), which the
// registry does not serve: askPermission asks Android for the permissions through the activity's result
// registry and calls the block when all are granted, or the onDeclined block when any is refused.
package com.github.florent37.runtimepermission.kotlin

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/** What Android answered: the granted and the refused permissions. */
class PermissionResult(val accepted: List<String>, val denied: List<String>) {
    val isAccepted: Boolean
        get() = denied.isEmpty()
}

/** One permission request; the answer comes later, after the system dialog. */
class KotlinRuntimePermission(private val acceptedBlock: (PermissionResult) -> Unit) {

    private var declinedBlock: ((PermissionResult) -> Unit)? = null
    private var declinedResult: PermissionResult? = null

    /** block runs when any permission is refused (at once when the answer is already in). */
    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declinedBlock = block
        declinedResult?.let { block(it) }
        return this
    }

    internal fun onResult(result: PermissionResult) {
        if (result.isAccepted) {
            acceptedBlock(result)
        } else {
            declinedResult = result
            declinedBlock?.invoke(result)
        }
    }
}

private val nextRequestKey = AtomicInteger()

fun FragmentActivity.askPermission(vararg permissions: String, acceptedBlock: (PermissionResult) -> Unit): KotlinRuntimePermission {
    val request = KotlinRuntimePermission(acceptedBlock)
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activityResultRegistry.register(
        "askPermission#${nextRequestKey.incrementAndGet()}",
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        launcher?.unregister()
        request.onResult(
            PermissionResult(
                accepted = permissions.filter { grants[it] == true },
                denied = permissions.filter { grants[it] != true }
            )
        )
    }
    launcher.launch(arrayOf(*permissions))
    return request
}

fun Fragment.askPermission(vararg permissions: String, acceptedBlock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    requireActivity().askPermission(*permissions, acceptedBlock = acceptedBlock)
