// Stand-in for Realm (io.realm), whose served library loads its native code only on a phone: an in-memory
// object store with Realm's calls as the app makes them. Every Realm opened with the same configuration name
// sees the same store; writes happen inside a transaction, one thread at a time.
package io.realm

import android.content.Context

class Realm private constructor(val configuration: RealmConfiguration, private val store: RealmStore) {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    var isClosed = false
        private set

    var isInTransaction = false
        private set

    fun beginTransaction() {
        checkOpen()
        check(!isInTransaction) { "The Realm is already in a write transaction." }
        store.writeLock.lock()
        store.takeSnapshot()
        isInTransaction = true
    }

    fun commitTransaction() {
        checkOpen()
        check(isInTransaction) { "Changing Realm data can only be done from inside a transaction." }
        store.dropSnapshot()
        isInTransaction = false
        store.writeLock.unlock()
    }

    /** Undoes every change made since beginTransaction. */
    fun cancelTransaction() {
        checkOpen()
        check(isInTransaction) { "Changing Realm data can only be done from inside a transaction." }
        store.restoreSnapshot()
        isInTransaction = false
        store.writeLock.unlock()
    }

    /** Runs transaction inside a write transaction, committed at the end or cancelled if it throws. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
            commitTransaction()
        } catch (e: Throwable) {
            if (isInTransaction) {
                cancelTransaction()
            }
            throw e
        }
    }

    /** Stores a copy of obj, or updates the stored object with the same @PrimaryKey; returns the stored one. */
    fun <E : RealmObject> copyToRealmOrUpdate(obj: E): E {
        checkOpen()
        return store.copyOrUpdate(obj)
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, store, clazz)
    }

    /** Closing inside a transaction cancels it. */
    fun close() {
        if (isClosed) return
        if (isInTransaction) {
            cancelTransaction()
        }
        isClosed = true
    }

    internal fun checkOpen() {
        check(!isClosed) { "This Realm instance has already been closed, making it unusable." }
    }

    companion object {
        private var applicationContext: Context? = null
        private var defaultConfiguration: RealmConfiguration? = null
        private val stores = HashMap<String, RealmStore>()

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (applicationContext == null) {
                applicationContext = context.applicationContext ?: context
                defaultConfiguration = defaultConfiguration ?: RealmConfiguration.Builder().build()
            }
        }

        @JvmStatic
        @Synchronized
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = synchronized(this) {
                checkNotNull(applicationContext) { "Call `Realm.init(Context)` before calling this method." }
                defaultConfiguration!!
            }
            return open(configuration)
        }

        /**
         * A store opened again with a higher schemaVersion is migrated first; without a migration the
         * version is just raised.
         */
        @Synchronized
        private fun open(configuration: RealmConfiguration): Realm {
            val store = stores.getOrPut(configuration.realmFileName) { RealmStore(configuration.schemaVersion) }
            if (store.schemaVersion < configuration.schemaVersion) {
                configuration.migration?.migrate(DynamicRealm(store), store.schemaVersion, configuration.schemaVersion)
                store.schemaVersion = configuration.schemaVersion
            }
            return Realm(configuration, store)
        }
    }
}
