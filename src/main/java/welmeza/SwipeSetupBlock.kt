/*
 * Sets up a RecyclerBuilder for the owner fragment's overlay list by binding its overlay rows as
 * data, registering header and overlay item layouts, and then storing left and right swipe
 * configurations for overlay items in the builder's plugin map. Header items use shared creator
 * and binder objects, while overlay item setup and each swipe configuration are delegated to
 * blocks that are given this setup object.
 */
package welmeza

import projekt.samsung.theme.compiler.R

class SwipeSetupBlock(@JvmField val owner: MainActivityFragment) : (RecyclerBuilder) -> Unit {
    override fun invoke(builder: RecyclerBuilder) {
        builder.run {
            // The owner's overlayRows must be set before invoke runs, or the non-null assertion
            // throws.
            dataSource = owner.overlayRows!!
            val themeItem = ItemDefinition<OverlayHeader>(this, OverlayHeader::class.java.name)
            themeItem.viewHolderCreator = ViewHolderCreator
            themeItem.binder = OverlayHeaderBinder
            registerItem(R.layout.target_item, themeItem)
            val overlayBlock = OverlayBlock(this@SwipeSetupBlock)
            val overlayItem = ItemDefinition<OverlayItem>(this, OverlayItem::class.java.name)
            overlayBlock.invoke(overlayItem)
            registerItem(R.layout.overlay_item, overlayItem)
            // swipe actions for overlay items on both sides, stored under the "swipe_plugin" entry
            val locations = arrayOf(SwipeLocation.LEFT, SwipeLocation.RIGHT)
            val swipeAction = SwipeActionBlock(this@SwipeSetupBlock)
            val itemClass = OverlayItem::class
            // An existing swipe entry is reused, so actions stored under other keys are kept,
            // while keys for these two sides replace earlier ones.
            val swipeData = pluginData?.get("swipe_plugin") ?: SwipePluginData()
            for (location in locations) {
                val key = SwipeKey(location, itemClass.java.name)
                // Each side gets its own config instance, and the same swipeAction block fills
                // both.
                val config = SwipeActionConfig<OverlayItem>(recyclerView.context)
                swipeAction.invoke(config)
                swipeData.actions[key] = config
            }
            // The property is read once into a local so that the null check and the write use the
            // same map.
            val plugins = pluginData
            if (plugins == null) {
                pluginData = mutableMapOf("swipe_plugin" to swipeData)
            } else {
                plugins["swipe_plugin"] = swipeData
            }
        }
    }
}
