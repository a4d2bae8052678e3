/*
 * Four plain constants: TASK, WORK, CAMERA, BURSE; they carry no data.
 */
package net.peltetor.liw3.ui.activity

enum class From { TASK, WORK, CAMERA, BURSE }
