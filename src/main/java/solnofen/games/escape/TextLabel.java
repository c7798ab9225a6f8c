/*
 * Holds an icon with its position and a text position for an EndlessGameScreen label. draw passes
 * them, with the given string, to the owner's renderer and the normal font, and adds
 * Assets.uiSprite29 when flag is 0.
 */
package solnofen.games.escape;

final class TextLabel {
	// Fields.
	com.badlogic.gdx.graphics.g2d.e icon;
	int iconX, iconY;
	int textX, textY;
	private EndlessGameScreen owner;

	// Constructors.
	TextLabel(EndlessGameScreen owner) {
		this.owner = owner;
	}

	// Methods
	final void draw(String value, int flag) {
		this.owner.renderer.a(this.icon, this.iconX, this.iconY);
		Assets.fontNormal.a(owner.renderer, value, textX, this.textY);
		if (flag == 0) {
			this.owner.renderer.a(Assets.uiSprite29, this.iconX + this.icon.a()
					- Assets.uiSprite29.a()/2, this.iconY);
		}
	}
}
