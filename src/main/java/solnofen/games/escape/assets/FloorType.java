package solnofen.games.escape.assets;

/** Represents the type of tile */
enum FloorType { Wood, Rubble, Default }
