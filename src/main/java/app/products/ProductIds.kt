package app.products

/**
 * Play product ids that BillingManager asks details for: the seven jewel packs and the lifetime
 * ad removal ("removead") are one-time products; the app sells no subscription.
 */
object ProductIds {
    /**
     * Empty, so a subscription query has no ids to ask for.
     */
    val subscriptionIds: List<String> = emptyList()

    /**
     * Each id must match a product set up in Play exactly. An id with no match returns no details.
     */
    val inAppIds: List<String> = listOf(
        "jewels_num_1000",
        "jewels_num_3000",
        "jewels_num_5000",
        "jewels_num_11000",
        "jewels_num_25000",
        "jewels_num_50000",
        "jewels_num_100000",
        "removead"
    )
}
