/*
 * Marker class with no fields; like LoginEvent, only its type carries meaning.
 */
package com.qualeza.fast.module_res.entity.event

class RefreshEvent
