/*
 * A mutable list of Content items with no added behavior.
 */
package com.zaldedex.trttv.network.models

import java.util.ArrayList

class MyListResponse : ArrayList<Content>(){
    /**
     * Each override only calls the ArrayList version, so behavior matches a plain list.
     */
    override fun remove(element: Content) = super.remove(element)
    override fun removeAt(index: Int) = super.removeAt(index)
    override fun contains(element: Content) = super.contains(element)
    override fun indexOf(element: Content) = super.indexOf(element)
    override fun lastIndexOf(element: Content) = super.lastIndexOf(element)

}
