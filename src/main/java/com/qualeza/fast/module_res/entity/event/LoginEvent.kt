/*
 * Marker class with no fields; an instance carries only its type.
 */
package com.qualeza.fast.module_res.entity.event

class LoginEvent
