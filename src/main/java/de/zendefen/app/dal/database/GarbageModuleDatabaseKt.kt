/*
 * File name of the Room database built by GarbageModuleDatabase.
 */
@file:JvmName("GarbageModuleDatabaseKt")

package de.zendefen.app.dal.database

const val SQL_DB_NAME = "garbage_db"
