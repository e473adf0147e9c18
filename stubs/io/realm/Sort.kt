// Stand-in for Realm's Sort (io.realm): the sort orders of the in-memory Realm stand-in.
package io.realm

enum class Sort {
    ASCENDING,
    DESCENDING
}
