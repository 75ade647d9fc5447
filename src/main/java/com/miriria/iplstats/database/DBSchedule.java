/*
 * Declares an empty class with no fields or methods.
 */
package com.miriria.iplstats.database;

public class DBSchedule {
}
