package app.state

/** What BillingManager.productsFlow holds: still asking, nothing found, or details found. */
enum class BillingStates {
    loading,
    /**
     * An answer with no details, which is different from loading.
     */
    noProducts,
    productsLoaded
}
