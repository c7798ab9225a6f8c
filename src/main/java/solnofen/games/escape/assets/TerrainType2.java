package solnofen.games.escape.assets;

enum TerrainType2 {
 
    /**
     * Declaration order fixes each ordinal; the constants match TerrainKind.
     */
    Wood,
    Rubble,
    Pier,
    Default
}
