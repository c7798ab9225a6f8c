package solnofen.games.escape.assets;

enum TerrainKind {

    /**
     * Declaration order fixes each ordinal; the constants match TerrainType.
     */
    Wood,
    Rubble,
    Pier,
    Default
}
