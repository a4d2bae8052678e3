/*
 * Immutable holder for three task counts: current, done and problem.
 */
package net.peltetor.liw3.entity

class FolderTaskCounters(
    val current:Int,
    val done:Int,
    val problem:Int)
