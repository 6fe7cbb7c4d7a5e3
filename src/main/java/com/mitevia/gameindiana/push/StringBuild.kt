package com.mitevia.gameindiana.push

/**
 * Push texts as the JSON that PushDataHelper reads, by ISO 639-2 language code; English serves
 * every language without texts of its own.
 */
object StringBuild {
    private const val ENGLISH = "eng"

    /**
     * Each entry is an items array of title/body pairs. A new language needs its three-letter ISO
     * 639-2 code as the key.
     */
    private val texts = mapOf(
        ENGLISH to """{"items":[
            {"title":"The zombies are back!","body":"They are walking in from the jungle. Come and stop them."},
            {"title":"Can you beat your best score?","body":"One more round is waiting for you."},
            {"title":"Your hearts are full again","body":"Jump back in and keep the zombies away."}
        ]}""",
        "deu" to """{"items":[
            {"title":"Die Zombies sind zurück!","body":"Sie kommen aus dem Dschungel. Halte sie auf."},
            {"title":"Schlägst du deinen Rekord?","body":"Eine neue Runde wartet auf dich."},
            {"title":"Deine Herzen sind wieder voll","body":"Spring zurück ins Spiel und halte die Zombies fern."}
        ]}"""
    )

    /**
     * A code with no texts, such as "jpn", falls back to English. getValue cannot throw, since
     * ENGLISH is always a key.
     */
    fun getString(language: String): String = texts[language] ?: texts.getValue(ENGLISH)
}
