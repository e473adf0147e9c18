// Stand-in for Realm's @PrimaryKey (io.realm.annotations): marks the field by which the in-memory Realm
// stand-in (io.realm.Realm in stubs/) finds, updates and replaces stored objects.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
