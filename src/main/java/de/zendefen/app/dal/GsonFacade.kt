/*
 * Builds the Gson setup used to parse API JSON: three model types get their own deserializers, and
 * dates use one fixed pattern.
 */
package de.zendefen.app.dal

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.zendefen.app.dal.json.DashboardDeserializer
import de.zendefen.app.dal.json.FeedListDeserializer
import de.zendefen.app.dal.json.KeywordsItemDeserializer
import de.zendefen.app.model.dashboard.DashboardData
import de.zendefen.app.model.keywords.KeywordsItemType
import de.zendefen.app.model.messaging.FeedList

/**
 * Creates the Gson instance with the app's deserializers and date format.
 */
object GsonFacade
{
	fun createGson(): Gson {
		// Each call returns a new Gson, and dates are read and written with this pattern: a
		// 24-hour time with seconds.
		return GsonBuilder()
			.registerTypeAdapter(KeywordsItemType::class.java, KeywordsItemDeserializer())
			.registerTypeAdapter(FeedList::class.java, FeedListDeserializer())
			.registerTypeAdapter(DashboardData::class.java, DashboardDeserializer())
			.setDateFormat("yyyy-MM-dd HH:mm:ss")
			.create()
	}
}
