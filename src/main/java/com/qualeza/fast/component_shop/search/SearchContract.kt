/*
 * Declares the SearchView-bound presenter base that SearchPresent extends.
 */
package com.qualeza.fast.component_shop.search

import search.ui.SearchView
import com.qualeza.fast.module_lib.base.BasePresent

interface SearchContract {
    abstract class Present : BasePresent<SearchView>()
}
