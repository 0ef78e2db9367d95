package com.zaldedex.trttv.ui

import com.zaldedex.trttv.network.models.Genre
import java.text.Collator
import java.util.Locale

/**
 * Orders genres alphabetically by name in Turkish collation (Ç after C, Ş after S); the player
 * reports the first one as the main genre.
 */
class GenreComparator : Comparator<Genre> {
    private val collator = Collator.getInstance(Locale("tr", "TR"))

    override fun compare(o1: Genre, o2: Genre): Int = collator.compare(o1.value, o2.value)
}
