package solnofen.games.escape.assets;

enum TerrainKind {

    /**
     * Declaration order fixes each ordinal; the constants match TerrainType2.
     */
    Wood,
    Rubble,
    Pier,
    Default
}
