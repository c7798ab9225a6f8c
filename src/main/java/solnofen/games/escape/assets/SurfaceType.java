package solnofen.games.escape.assets;

/** Represents the type of surface */
enum SurfaceType { Wood, Rubble, Default }
