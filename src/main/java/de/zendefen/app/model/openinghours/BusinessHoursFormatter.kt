/*
 * Builds an HTML table from a list of BusinessHours, with one row per day and one cell per time
 * block.
 */
package de.zendefen.app.model.openinghours

class BusinessHoursFormatter {
    companion object {
        fun format(input: List<BusinessHours>): String {
            return buildString {
                append("<p><table style=\"width: 100%;\" border=\"1\" cellpadding=\"5\"><tbody>")
                input.forEach { day ->
                    append("<tr>")
                    append("<td>${day.weekdayLabel}: </td>")
                    // Each cell keeps the first five characters of from and to, so "08:30:00"
                    // shows as "08:30".
                    day.blocks.forEach { block ->
                        append("<td>${block.from?.substring(0..4)} - ${block.to?.substring(0..4)}</td>")
                    }
                    append("</tr>")
                }
                append("</tbody></table></p>")
            }
        }
    }
}
