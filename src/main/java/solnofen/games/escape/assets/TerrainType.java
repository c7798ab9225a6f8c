/*
 * Declares four terrain constants in a package-private enum.
 */
package solnofen.games.escape.assets;

enum TerrainType
{
	Wood,
	Rubble,
	Pier,
	Default
}
