/*
 * An empty class with no properties, members or constructor parameters.
 */
package com.zaldedex.trttv.network.models

class NextEpisodesTrailer
