package billing

/** The app store a purchase is restored from. */
enum class StoreType { GOOGLE }
