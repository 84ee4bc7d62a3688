// Stand-in for the list DSL of the recyclical library (com.afollestad:recyclical: RecyclicalSetup,
// RecyclerView.setup, its definition adapter), which is not on Maven Central. Only the pieces the
// app uses.
package welmeza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * What a setup block fills: the data source, one [ItemDefinition] per row type (keyed by the
 * row item's class name) and plugin data such as the swipe actions under "swipe_plugin".
 */
class RecyclerBuilder(@JvmField val recyclerView: RecyclerView) {
    var dataSource: ListDataSource<*>? = null
    var pluginData: MutableMap<String, SwipePluginData>? = null
    internal val definitions = LinkedHashMap<String, ItemDefinition<*>>()

    fun registerItem(layoutRes: Int, definition: ItemDefinition<*>) {
        definition.layoutRes = layoutRes
        definitions[definition.className] = definition
    }

    internal fun itemAt(position: Int): Any? = dataSource?.items?.getOrNull(position)

    internal fun definitionFor(item: Any?): ItemDefinition<*> {
        val name = item?.javaClass?.name
        return definitions[name] ?: throw IllegalStateException("No item definition for $name")
    }
}

/**
 * Runs [block], then shows the data source in this RecyclerView: one view type per registered
 * definition, a vertical layout unless one is set, and the swipe actions through an
 * ItemTouchHelper. The data source forwards its changes to the new adapter.
 */
fun RecyclerView.setup(block: (RecyclerBuilder) -> Unit): RecyclerBuilder {
    val builder = RecyclerBuilder(this)
    block(builder)
    val dataSource = checkNotNull(builder.dataSource) { "The setup block must set a dataSource." }
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    val definitionAdapter = DefinitionAdapter(builder)
    dataSource.boundAdapter = definitionAdapter
    adapter = definitionAdapter
    builder.pluginData?.get("swipe_plugin")?.let { swipeData ->
        ItemTouchHelper(SwipeCallback(builder, swipeData)).attachToRecyclerView(this)
    }
    return builder
}

/** A row without its own view holder type. */
internal class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)

internal class DefinitionAdapter(private val builder: RecyclerBuilder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = builder.dataSource?.size ?: 0

    // The layout resource doubles as the view type.
    override fun getItemViewType(position: Int) = builder.definitionFor(builder.itemAt(position)).layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val definition = builder.definitions.values.first { it.layoutRes == viewType }
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = definition.viewHolderCreator?.invoke(view) ?: PlainViewHolder(view)
        if (definition.onItemClick != null) {
            view.setOnClickListener(ItemClickListener(builder, definition, holder))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = builder.itemAt(position)
        @Suppress("UNCHECKED_CAST")
        val definition = builder.definitionFor(item) as ItemDefinition<Any?>
        definition.binder?.invoke(holder, position, item)
    }
}
