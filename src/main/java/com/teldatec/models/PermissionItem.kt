/*
 * Plain title and description text for one permission entry, with no Gson annotations.
 */
package com.teldatec.models

data class PermissionItem(
    val title: String,
    val description: String
)
