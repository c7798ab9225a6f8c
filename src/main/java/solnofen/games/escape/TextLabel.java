package solnofen.games.escape;

final class TextLabel {
	// Fields.
	com.badlogic.gdx.graphics.g2d.e region;
	int x, y;
	int textWidth, textHeight;
	private EndlessGameScreen owner;

	// Constructors.
	TextLabel(EndlessGameScreen owner) {
		this.owner = owner;
	}

	// Methods
	final void drawLabel(String value, int flag) {
		this.owner.renderer.a(this.region, this.x, this.y);
		Assets.fontNormal.a(owner.renderer, value, textWidth, this.textHeight);
		if (flag == 0) {
			this.owner.renderer.a(Assets.uiSprite29, this.x + this.region.a()
					- Assets.uiSprite29.a()/2, this.y);
		}
	}
}
