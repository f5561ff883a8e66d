/*
 * Stand-in for the ImageAttacher zoom library (package com.imagezoom), which no package registry
 * serves. Written from this app's callers alone: new ImageAttacher(ImageView), the static MAX_ZOOM
 * and MIN_ZOOM, and setOnMatrixChangeListener. It zooms the ImageView through its image matrix
 * (pinch and double tap, kept between MIN_ZOOM and MAX_ZOOM), drags the zoomed image, and reports
 * the displayed rectangle to the listener on every change.
 */
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public static float MAX_ZOOM = 3.0f;
	public static float MIN_ZOOM = 1.0f;

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	private final ImageView imagem;
	/** Zoom e arrasto aplicados sobre o encaixe da imagem na view. */
	private final Matrix matrizZoom = new Matrix();
	private final ScaleGestureDetector detectorPinca;
	private final GestureDetector detectorGestos;
	private OnMatrixChangedListener ouvinte;

	public ImageAttacher(ImageView imageView) {
		imagem = imageView;
		imagem.setScaleType(ImageView.ScaleType.MATRIX);
		imagem.setOnTouchListener(this);
		imagem.addOnLayoutChangeListener(this);
		detectorPinca = new ScaleGestureDetector(imagem.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						zoom(escala() * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
						return true;
					}
				});
		detectorGestos = new GestureDetector(imagem.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Aproxima o dobro até MAX_ZOOM; no máximo, volta a MIN_ZOOM.
				float atual = escala();
				zoom(atual < MAX_ZOOM ? atual * 2 : MIN_ZOOM, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				matrizZoom.postTranslate(-dx, -dy);
				atualizar();
				return true;
			}
		});
		atualizar();
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		ouvinte = listener;
		atualizar();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		detectorPinca.onTouchEvent(event);
		detectorGestos.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
		atualizar();
	}

	private float escala() {
		float[] valores = new float[9];
		matrizZoom.getValues(valores);
		return valores[Matrix.MSCALE_X];
	}

	private void zoom(float alvo, float x, float y) {
		float fator = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, alvo)) / escala();
		matrizZoom.postScale(fator, fator, x, y);
		atualizar();
	}

	/** Encaixe da imagem no centro da view, como FIT_CENTER. */
	private Matrix encaixe() {
		Matrix m = new Matrix();
		Drawable d = imagem.getDrawable();
		if (d != null && d.getIntrinsicWidth() > 0 && imagem.getWidth() > 0) {
			m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, imagem.getWidth(), imagem.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		return m;
	}

	private RectF retangulo(Matrix m) {
		Drawable d = imagem.getDrawable();
		if (d == null) {
			return null;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		m.mapRect(r);
		return r;
	}

	/** Mantém a imagem cobrindo a view, aplica a matriz e avisa o ouvinte. */
	private void atualizar() {
		Matrix m = encaixe();
		m.postConcat(matrizZoom);
		RectF r = retangulo(m);
		if (r != null && imagem.getWidth() > 0) {
			matrizZoom.postTranslate(ajuste(r.left, r.right, imagem.getWidth()),
					ajuste(r.top, r.bottom, imagem.getHeight()));
			m = encaixe();
			m.postConcat(matrizZoom);
			r = retangulo(m);
		}
		imagem.setImageMatrix(m);
		if (ouvinte != null && r != null) {
			ouvinte.onMatrixChanged(r);
		}
	}

	/** Deslocamento que centra a imagem menor que a view, ou encosta suas bordas nas da view. */
	private static float ajuste(float inicio, float fim, int tamanho) {
		if (fim - inicio <= tamanho) {
			return (tamanho - (fim - inicio)) / 2 - inicio;
		}
		if (inicio > 0) {
			return -inicio;
		}
		return fim < tamanho ? tamanho - fim : 0;
	}
}
