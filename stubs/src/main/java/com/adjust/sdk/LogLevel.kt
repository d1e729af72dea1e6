// Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk:adjust-android: see Adjust.kt); the SDK spells SUPRESS so.
package com.adjust.sdk

/** Stand-in for Adjust's log levels. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS }
