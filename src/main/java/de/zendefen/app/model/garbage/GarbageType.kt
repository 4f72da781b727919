/*
 * Maps raw type ids to garbage categories, each with a color and a label resource, and joins
 * localized labels into a single comma-separated string for display.
 */
package de.zendefen.app.model.garbage

import android.content.Context
import de.bds.bielefeldapp.R

enum class GarbageType(val id: String, val colorResid: Int, val stringResId: Int) {
    Restmuell("restmull", R.color.garbage_restmuell, R.string.restmull),
    Bio("biobfall", R.color.garbage_bio, R.string.biobfall),
    Altpapier("altpapier", R.color.garbage_blau, R.string.altpapier),
    Gelb("gelber", R.color.garbage_gelber, R.string.gelber),
    Unknown("unbekannt", R.color.deny_red, R.string.unknown),
    ;

    companion object {
        fun commaSeparated(context: Context, vararg types: GarbageType): String {
            return commaSeparated(context, types.asList())
        }

        fun ofId(rawId: String?): GarbageType {
            // Null or unrecognized ids fall back to Unknown instead of failing.
            return GarbageType.values().find { it.id == rawId } ?: Unknown
        }

        fun commaSeparated(context: Context, types: Collection<GarbageType>): String {
            val sb = StringBuilder()
            // Each label gets ", " appended, so two types build "A, B, " before the last two
            // characters are cut to give "A, B". An empty collection gives an empty string.
            types.forEach { type ->
                sb.append(context.getString(type.stringResId)).append(", ")
            }
            // drop the trailing separator, if any
            return if (sb.length >= 2) sb.substring(0, sb.length - 2) else sb.toString()
        }
    }
}
