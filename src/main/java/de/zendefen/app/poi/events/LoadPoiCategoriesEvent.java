package de.zendefen.app.poi.events;

/**
 * marker class without any data
 */
public class LoadPoiCategoriesEvent
{}
