package com.tf.write.export.html;

import com.tf.common.imageutil.ImageFormat;
import com.tf.common.imageutil.util.ImageEncoder;
import com.tf.common.imageutil.util.ImageEncodingException;
import com.tf.common.manager.EnvironmentManager;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.Picture;
import com.tf.drawing.ShapeView;
import com.tf.drawing.ShapeViewFactory;
import com.tf.drawing.TextView;
import com.tf.drawing.util.ShapeTypes;
import com.tf.io.XFile;
import com.tf.write.model.view5.view.DrawingViewFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 이미지를 공용 디렉토리에 백업시키고 백업된 파일에 대한 링크를 리턴한다.
 */

public class ImageFileExporter {
	/**
	 * Fixed when the class loads; it ends with a separator so file names can be appended directly.
	 */
	public static final String OUTPUT_DIR = EnvironmentManager.getInstance().getWorkDirectory()
	        + File.separatorChar + "writehtml" + File.separatorChar;

	/** 이미지를 저장할 디렉터리 */
	private String imageDirectory = null;
	/** 각각 이미지 마다 고유한 파일 이름을 부여하기 위한 멤버 변수 */
	private int imageCount;
	private HashMap imageCache;
	private DrawingModel source;

	public ImageFileExporter(DrawingModel source, String htmlFilePath) {

		this.source = source;
		/*
		 * 저장공간 할당
		 * htmlFilePath가 null이면 OUTPUT_DIR(정적멤버)을 사용한다.
		 * 그렇지 않으면 XFile을 이용하여 HTML 파일 옆에 새로운 디렉토리의 path를 만들어서 설정한다.
		 */
		if (htmlFilePath != null) {
			// directory설정. 만약 저장된 HTML파일의 이름이 test.htm이면
			// 이미지는 test_files/img_N.png가 된다.
			XFile xFile = new XFile(htmlFilePath);
			// Only the last extension is removed, so "a.b.htm" gives "a.b_files"; a name without a
			// dot is used unchanged.
			this.imageDirectory = xFile.getParent() + File.separatorChar
					+ xFile.getName().replaceFirst("\\.[^.]*$", "") + "_files"
					+ File.separatorChar;
		} else {
			this.imageDirectory = OUTPUT_DIR;
		}

		this.imageCount = 0;
		this.imageCache = new HashMap();
	}

	/**
	 * Picture의 이미지 내용을 이미지 디렉토리 안에 png파일로 저장한다.
	 * 
	 * @param picture
	 *            Picture객체
	 * @return The URL of the saved file.
	 */
	public String saveImage(Picture picture) throws IOException {
		
		// 디렉토리가 없으면 만든다.
		XFile dir = new XFile(this.imageDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// 파일 이름 생성
		String name = this.imageDirectory + "img_" + this.imageCount++;

		// 파일 이름에 확장자를 붙인다.
		name = name + ".png";

		Image iconImage = renderToImage(picture);
		try {
			// The counter has already advanced, so a failed save still uses up its number. Encoder
			// and interrupt failures are wrapped so callers only handle IOException.
			ImageEncoder.encode(iconImage, new FileOutputStream(name), ImageFormat.PNG);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			throw e1;
		} catch (IOException e1) {
			e1.printStackTrace();
			throw e1;
		} catch (ImageEncodingException e1) {
			e1.printStackTrace();
			throw new IOException(e1);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			throw new IOException(e1);
		}
		
		// Separators become "/" so the path uses URL separators on Windows as well.
		return "file:///" + name.replace(File.separatorChar, '/');

	}

	/**
	 * Shared by all instances and created on first use.
	 */
	static DrawingViewFactory renderer = null;
	private static Image renderToImage(Picture draw) {
		boolean isPictureFrame = (draw.getShapeType() == ShapeTypes.PICTURE_FRAME);
		
		BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

		// 레이아웃을 계산할때 쓰일 FontRenderContext를 얻기 위해서.
		if(renderer == null){
			renderer = new DrawingViewFactory();
		}
		ShapeView view = ((ShapeViewFactory)renderer).createView(draw);
		if (view instanceof TextView) {
			((TextView) view).setFontRenderContext(bi.createGraphics()
					.getFontRenderContext());
		}
		Rectangle bound = view.getShape().getBounds();
		BufferedImage output;
		// Other shapes get one extra pixel so strokes drawn on the right and bottom edge of the
		// bounds stay inside the image.
		if(isPictureFrame){
			output = new BufferedImage(bound.width, bound.height,
				BufferedImage.TYPE_INT_RGB);
		} else {
			output = new BufferedImage(bound.width+1, bound.height+1,
				BufferedImage.TYPE_INT_RGB);
		}
		
		Graphics2D g2 = (Graphics2D) output.getGraphics();
		// anti aliasing은 끄고 그린다.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		// An RGB image starts black, so the background is painted white first.
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, output.getWidth(), output.getHeight());
		
		// Moves the shape's top-left corner to the image origin; the translation is undone before
		// dispose.
		g2.translate(-bound.x, -bound.y);
		view.paint(g2);
		g2.translate(bound.x, bound.y);
		
		g2.dispose();
		return output;
	}
	
	// 이미지 형식에 맞는 확장자를 리턴한다.
	private String getImageExtension(ImageFormat imageType) {
		String imgExtension = "";
		switch (imageType.getFormat()) {
		case 0:
			imgExtension = "gif";
			break;
		case 1:
			imgExtension = "jpg";
			break;
		case 3:
			imgExtension = "bmp";
			break;
		case ImageFormat.PNG:
			imgExtension = "png";
			break;
		default:
			imgExtension = "";
			break;
		}
		return imgExtension;
	}

	
	public String getImageDirectory() {
		return imageDirectory;
	}

	/**
	 * Number of images saved so far, which is also the next file index.
	 */
	public int getImageCount() {
		return imageCount;
	}
}
